/*
 * Starts the Spring Boot application, whose auto-configuration and component scan cover
 * com.lc.ibps and its subpackages.
 */
package com.lc.ibps;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class SelectorApplication {

	public static void main(String[] args) {
		SpringApplication.run(SelectorApplication.class, args);
	}
}

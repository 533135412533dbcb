/*
 * Registers an org repository bean that declares no queries.
 */
package com.lc.ibps.org.party.repository;

import org.springframework.stereotype.Repository;

@Repository
public class PartyOrgRepository {
}

/*
 * Boots the whole application against an in-memory H2 database and drives the selector endpoints
 * through MockMvc. Each request sends the signed-in user in the X-User-Id header and a JSON
 * parameters object as the body. Each check compares the returned ids, in order, with the ids
 * expected from the fixture rows.
 */
package com.lc.ibps.selector.provider;

import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.lc.ibps.api.base.constants.StateEnum;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:selector")
@AutoConfigureMockMvc
class SelectorProvidersTest {

	@Resource
	private MockMvc mockMvc;

	/**
	 * Injected directly because findByAttrKeyValueJson has no request mapping.
	 */
	@Resource
	private Selector4OrgProvider orgProvider;

	/**
	 * Wraps the fragment as {"parameters":{...}} to bind an APIRequest, then asserts that
	 * $.data[*].id equals the expected list exactly; passing no ids asserts that no id comes back.
	 */
	private ResultActions ids(String path, String userId, String parameters, String... expected) throws Exception {
		return mockMvc.perform(post(path).header("X-User-Id", userId).contentType(MediaType.APPLICATION_JSON)
				.content("{\"parameters\":{" + parameters + "}}")).andExpect(jsonPath("$.data[*].id").value(equalTo(List.of(expected))));
	}

	@Test
	void groupFindTreeDataByAll() throws Exception {
		ids("/selector/group/findTreeDataByAll", "u1", "", "g1", "g2", "g3")
				.andExpect(jsonPath("$.data[0].parentId").value("0")).andExpect(jsonPath("$.message").value("获取用户组树成功"));
	}

	@Test
	void groupFindTreeDataByCurrentGroup() throws Exception {
		// u1 is in g1 and g2; u9 is in no group, so no ids come back.
		ids("/selector/group/findTreeDataByCurrentGroup", "u1", "", "g1", "g2");
		ids("/selector/group/findTreeDataByCurrentGroup", "u9", "");
	}

	@Test
	void groupFindTreeDataByGroup() throws Exception {
		ids("/selector/group/findTreeDataByGroup", "u1", "\"partyId\":\"g1,g3\"", "g1", "g3");
		// With no user and no partyId, the failure comes back in the body as ERROR_GROUP's code
		// and text.
		mockMvc.perform(post("/selector/group/findTreeDataByGroup").contentType(MediaType.APPLICATION_JSON).content("{\"parameters\":{}}"))
				.andExpect(jsonPath("$.state").value(StateEnum.ERROR_GROUP.getCode())).andExpect(jsonPath("$.message").value(StateEnum.ERROR_GROUP.getText()));
	}

	@Test
	void orgFindTreeDataByAll() throws Exception {
		// Without orgId only the root "0" comes back; with "a", its children come back but not a
		// itself.
		ids("/selector/org/findTreeDataByAll", "u1", "", "0");
		ids("/selector/org/findTreeDataByAll", "u1", "\"orgId\":\"a\"", "a1", "a2");
	}

	@Test
	void orgFindTreeDataByCurrentOrgForSuperUser() throws Exception {
		// A super user gets root "0" with no orgId, every org for "0", and a together with its
		// subtree for "a".
		ids("/selector/org/findTreeDataByCurrentOrg", "admin", "", "0");
		ids("/selector/org/findTreeDataByCurrentOrg", "admin", "\"orgId\":\"0\"", "a", "a1", "a2", "b");
		ids("/selector/org/findTreeDataByCurrentOrg", "admin", "\"orgId\":\"a\"", "a", "a1", "a2");
	}

	@Test
	void orgFindTreeDataByCurrentOrgForMainPost() throws Exception {
		// For non-super user e1, orgId is ignored and the root plus a come back; only the exact
		// text "true" adds a's descendants, and u9 gets nothing.
		ids("/selector/org/findTreeDataByCurrentOrg", "e1", "\"orgId\":\"b\"", "0", "a");
		ids("/selector/org/findTreeDataByCurrentOrg", "e1", "\"includeSub\":\"true\"", "0", "a", "a1", "a2");
		ids("/selector/org/findTreeDataByCurrentOrg", "e1", "\"includeSub\":\"yes\"", "0", "a");
		ids("/selector/org/findTreeDataByCurrentOrg", "u9", "\"includeSub\":\"true\"");
	}

	@Test
	void orgFindTreeDataByOrg() throws Exception {
		// With includeSub false, the root comes first, and a1 is reattached under "0" with path
		// "a1.".
		ids("/selector/org/findTreeDataByOrg", "u1", "\"partyId\":\"a1,b\",\"includeSub\":\"false\"", "0", "a1", "b")
				.andExpect(jsonPath("$.data[1].parentId").value("0")).andExpect(jsonPath("$.data[1].path").value("a1."));
		// With includeSub true or blank, each listed org brings its subtree, and no root is added.
		ids("/selector/org/findTreeDataByOrg", "u1", "\"partyId\":\"a,b\",\"includeSub\":\"true\"", "a", "a1", "a2", "b");
		ids("/selector/org/findTreeDataByOrg", "u1", "\"partyId\":\"a\",\"includeSub\":\"\"", "a", "a1", "a2");
	}

	@Test
	void orgAttributeFilter() throws Exception {
		// QA^ parameters filter descendants by attribute: city sh keeps only a1, reattached under
		// "0", while gz keeps none and leaves only the root.
		ids("/selector/org/findTreeDataByCurrentOrg", "e1", "\"includeSub\":\"true\",\"QA^city\":\"sh\"", "0", "a", "a1")
				.andExpect(jsonPath("$.data[2].parentId").value("0"));
		ids("/selector/org/findTreeDataByCurrentOrg", "e1", "\"includeSub\":\"true\",\"QA^city\":\"gz\"", "0");
	}

	@Test
	void findByAttrKeyValueJson() {
		assertEquals("[\"a1\"]", orgProvider.findByAttrKeyValueJson(Map.of("city", "sh", "level", "1"), "org"));
		// An empty attribute map is rejected with the fixed empty-parameter message.
		assertEquals("参数为空", assertThrows(IllegalArgumentException.class, () -> orgProvider.findByAttrKeyValueJson(Map.of(), "org")).getMessage());
	}
}

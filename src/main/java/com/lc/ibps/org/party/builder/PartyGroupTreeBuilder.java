/*
 * Turns flat group records into tree nodes for the group selector, one node per group, in input
 * order.
 */
package com.lc.ibps.org.party.builder;

import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.party.persistence.entity.PartyGroupTreePo;

import java.util.ArrayList;
import java.util.List;

public class PartyGroupTreeBuilder {

	/** Groups are flat: each becomes a node under the root "0". */
	public static List<PartyGroupTreePo> buildTree(List<PartyGroupPo> groups) {
		// An empty group list gives an empty tree; only id and name are copied onto each node.
		List<PartyGroupTreePo> tree = new ArrayList<PartyGroupTreePo>();
		for (PartyGroupPo group : groups) {
			PartyGroupTreePo node = new PartyGroupTreePo();
			node.setId(group.getId());
			node.setName(group.getName());
			node.setParentId("0");
			tree.add(node);
		}
		return tree;
	}
}

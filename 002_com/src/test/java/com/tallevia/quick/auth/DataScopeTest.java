/*
 * Shows how DataScope combines granted scopes and answers access tests by user and department.
 * Joins only widen access, ALL absorbs everything after it, department lists merge without
 * duplicates, and write/read round-trips the state through CommandData.
 */
package com.tallevia.quick.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannenex.sh.parm.CommandData;

import java.util.List;

import org.junit.Test;

public class DataScopeTest {

	@Test
	public void joinsWidenAndNoneNeverRevokes() {
		// A new scope is none, so even its own user and department are refused.
		DataScope scope = new DataScope("u1", "D1", DataTypeEnum.Order);
		assertTrue(scope.isNone());
		assertFalse(scope.test("u1", "D1"));

		scope.join(DataScopeEnum.SELF);
		// Joining NONE after SELF does not revoke the self grant.
		scope.join(DataScopeEnum.NONE);
		assertFalse(scope.isNone());
		// Self access matches on the user alone, whatever the department.
		assertTrue(scope.test("u1", "other"));
		assertFalse(scope.test("u2", "D9"));

		scope.join(DataScopeEnum.CUSTOM, "D2", "D3");
		scope.join(DataScopeEnum.SELF_DEPT, List.of("D3", "D1"));
		// Lists merge in join order and drop repeats: D2, D3 followed by D3, D1 gives D2, D3, D1.
		assertEquals(List.of("D2", "D3", "D1"), scope.getDeptList());
		assertTrue(scope.test("u2", "D3"));

		// After ALL, a later SELF is ignored, the department list is cleared and even null user
		// and department pass.
		scope.join(DataScopeEnum.ALL);
		scope.join(DataScopeEnum.SELF);
		assertTrue(scope.isAll());
		assertFalse(scope.isSelf());
		assertTrue(scope.getDeptList().isEmpty());
		assertTrue(scope.test(null, null));

		DataScope empty = new DataScope(DataTypeEnum.RefundApply);
		// A null join is ignored. CUSTOM with no departments marks the scope as not none, yet it
		// grants nothing.
		empty.join(null);
		empty.join(DataScopeEnum.CUSTOM);
		assertFalse(empty.isNone());
		assertFalse(empty.test("u", "D1"));
	}

	@Test
	public void writeAndReadRoundTrip() {
		DataScope scope = new DataScope("u1", "D1", DataTypeEnum.AgentAccount);
		scope.join(DataScopeEnum.SELF_ORGA, "D1", "D2");
		CommandData data = scope.write(new CommandData());
		// Departments are written as one comma-joined string.
		assertEquals("D1,D2", data.getParm("deptList").getStringColumn());

		DataScope back = new DataScope(null);
		// A scope built with a null type takes the self flag, departments and data type from the
		// written data.
		back.read(data);
		assertTrue(back.isSelf());
		assertFalse(back.isNone());
		assertEquals(List.of("D1", "D2"), back.getDeptList());
		assertTrue(back.test("u1", "X"));
		assertEquals(DataTypeEnum.AgentAccount.code(), back.write(new CommandData()).getParm("datatype").getStringColumn());

		DataScope none = new DataScope(DataTypeEnum.Order);
		DataScope noneBack = new DataScope(DataTypeEnum.Order);
		noneBack.read(none.write(new CommandData()));
		assertTrue(noneBack.isNone());
		assertTrue(noneBack.getDeptList().isEmpty());
	}
}

/*
 * Builds a user's data-access scope from a series of granted scopes, then checks whether a record
 * falls inside it by its owner uid and department. Callers create it with a data type, call join
 * once per grant, and then either call test on records or pass the scope on through CommandData.
 * write stores the flags as Y/N and the departments as one comma-joined string, and read restores
 * them from those same keys. An ALL grant overrides everything, and any later join is ignored.
 */
package com.tallevia.quick.auth;

import com.lannenex.sh.parm.CommandData;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class DataScope {
	private String uid = "";
	private String departmentid = "";
	private DataTypeEnum datatype = null;
	/**
	 * Stays true until a join grants something; a NONE join can set it back only while nothing at
	 * all is granted.
	 */
	private boolean none = true;
	private boolean all = false;
	/**
	 * Kept free of duplicates by merge, in order of first appearance.
	 */
	private List<String> deptList = new LinkedList<String>();
	private boolean self = false;

	public DataScope(String u, String d, DataTypeEnum dt) {
		this.uid = u;
		this.departmentid = d;
		this.datatype = dt;
	}

	public DataScope(DataTypeEnum dt) {
		this.datatype = dt;
	}

	public void join(DataScopeEnum scope, String... dept) {
		// An empty varargs call passes a null list, which merge treats as "no departments".
		if (dept.length == 0) {
			this.join(scope, (List<String>) null);
		} else {
			this.join(scope, Arrays.asList(dept));
		}
	}

	public void join(DataScopeEnum scope, List<String> depts) {
		if (scope == null) {
			return;
		}
		// ALL cannot be narrowed, so once it is set every later grant is dropped.
		if (this.all) {
			return;
		}

		if (scope.equals(DataScopeEnum.ALL)) {
			this.none = false;
			this.all = true;
			this.self = false;
			// ALL covers every department, so the explicit list and the self flag no longer
			// matter.
			this.deptList.clear();
			return;
		}

		if (scope.equals(DataScopeEnum.SELF)) {
			this.none = false;
			this.self = true;
			return;
		}

		// These two scopes grant the user's own records plus the given departments.
		if (scope.equals(DataScopeEnum.SELF_DEPT) || scope.equals(DataScopeEnum.SELF_ORGA)) {
			this.none = false;
			this.self = true;
			this.merge(depts);
			return;
		}

		if (scope.equals(DataScopeEnum.CUSTOM)) {
			this.none = false;
			merge(depts);
			return;
		}
		// Only NONE gets this far. It marks the scope empty only if nothing has been granted, so
		// join(CUSTOM) with no departments followed by join(NONE) leaves none true.
		if (!this.all && !this.self && this.deptList.size() == 0) {
			this.none = true;
		}
	}

	private void merge(List<String> depts) {
		// The duplicate check scans the list each time, so ["D1","D2"] merged into ["D2"] gives
		// ["D2","D1"].
		if (depts == null || depts.size() == 0) {
			return;
		}
		for (String dept : depts) {
			if (!this.deptList.contains(dept)) {
				this.deptList.add(dept);
			}
		}
	}

	public boolean isNone() {
		return none;
	}

	public boolean isAll() {
		return all;
	}

	public boolean isSelf() {
		return self;
	}

	public List<String> getDeptList() {
		return deptList;
	}

	/**
	 * A record matches on ALL, on its uid when the self flag is set, or on its department being in
	 * the list. A scope built with the one-argument constructor has uid "", so the self match only
	 * works on records whose uid is also "".
	 */
	public boolean test(String boUid, String boDept) {
		if (this.isAll()) {
			return true;
		}
		if ((this.uid != null) && (boUid != null) && this.isSelf() && this.uid.equals(boUid)) {
			return true;
		}
		if ((this.deptList != null) && (this.deptList.contains(boDept))) {
			return true;
		}
		return false;
	}

	/**
	 * Expects datatype to be set, because its code is what gets written.
	 */
	public CommandData write(CommandData data) {
		data.addParm("uid", this.uid);
		data.addParm("departmentid", this.departmentid);
		data.addParm("datatype", this.datatype.code());
		data.addParm("none", this.none ? "Y" : "N");
		data.addParm("all", this.all ? "Y" : "N");
		data.addParm("self", this.self ? "Y" : "N");
		data.addParm("deptList", this.deptList2String());
		return data;
	}

	/**
	 * Joins the departments with commas, for example ["D1","D2"] gives "D1,D2", and an empty list
	 * gives "".
	 */
	private String deptList2String() {
		StringBuilder sb = new StringBuilder(128);
		boolean b = false;
		for (String dept : this.deptList) {
			sb.append(b ? ',' : "").append(dept);
			b = true;
		}
		return sb.toString();
	}

	public void read(CommandData data) {
		if (data == null) {
			return;
		}
		this.uid = data.getParm("uid").getStringColumn();
		this.departmentid = data.getParm("departmentid").getStringColumn();
		this.datatype = DataTypeEnum.fromCode(data.getParm("datatype").getStringColumn());
		// Only an exact "Y" reads as true; any other value gives false.
		this.none = data.getParm("none").getStringColumn().equals("Y");
		this.all = data.getParm("all").getStringColumn().equals("Y");
		this.self = data.getParm("self").getStringColumn().equals("Y");
		String column = data.getParm("deptList").getStringColumn();
		// Without this check, splitting "" would produce a list holding one empty department.
		if ("".equals(column)) {
			this.deptList = new LinkedList<>();
		} else
			this.deptList = new LinkedList<>(Arrays.asList(data.getParm("deptList").getStringColumn().split(",")));
	}
}

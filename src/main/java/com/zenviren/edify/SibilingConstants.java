/*
 * Holds shared sibling-selection state in one lazily created instance: a count, a pool id, a flag,
 * the Globals object and the sibling list. Each field is a plain property, read and written
 * through its getter and setter.
 */
package com.zenviren.edify;

import java.util.ArrayList;
import java.util.HashMap;

public class SibilingConstants
{
	int countIncrement;
	boolean fromPoolingList;
	String poolId;
	
	public int getCountIncrement()
	{
		return countIncrement;
	}
	public void setCountIncrement(int countIncrement)
	{
		this.countIncrement = countIncrement;
	}
	public String getPoolId()
	{
		return poolId;
	}
	public void setPoolId(String poolId)
	{
		this.poolId = poolId;
	}
	public boolean isFromPoolingList()
	{
		return fromPoolingList;
	}
	public void setFromPoolingList(boolean fromPoolingList)
	{
		this.fromPoolingList = fromPoolingList;
	}
	Globals globals;
	/**
	 * The getter and setter store and return this list reference as given.
	 */
	ArrayList<HashMap<String, Object>> sibilingDataArry;
	public Globals getGlobals()
	{
		return globals;
	}
	public void setGlobals(Globals globals)
	{
		this.globals = globals;
	}
	public ArrayList<HashMap<String, Object>> getSibilingDataArry()
	{
		return sibilingDataArry;
	}
	public void setSibilingDataArry(ArrayList<HashMap<String, Object>> sibilingDataArry)
	{
		this.sibilingDataArry = sibilingDataArry;
	}
	static SibilingConstants constants;
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static SibilingConstants getInstance()
	{
		SibilingConstants sibilingConstants;
		if (constants == null)
		{
			constants = new SibilingConstants();
			sibilingConstants = constants;
		} else
		{
			sibilingConstants = constants;
		}
		return sibilingConstants;

	}
}

package com.talratia.otrf.values2;

public abstract class ExpressionResolver {
	protected static final int
		FIELD_MODE = 0,
		ARRAY_LENGTH_MODE = 1;
	private Object target;
	private String expression;


	/**
	 * "field[].length" resolves to the length of array field, for example "activities[].length"
	 * with 12 entries gives "12". It consumes the whole expression. A leading "[].length" (index
	 * 0) is not matched.
	 */
	private String resolveArrayLength() {
		String res ="";
		int idx = expression.indexOf("[].length");
		if (idx>0){
			String field = expression.substring(0, idx);
			res = resolveField(ARRAY_LENGTH_MODE,target,field);
			res = res==null?"":res;
			expression = "";
		}
		return res;	
	}
	
	/**
	 * The target and expression are kept in fields, so one instance must not resolve on two
	 * threads at once.
	 */
	public String resolve(Object target,String expression){
		this.expression =expression;
		this.target = target;	
		String actualResult = "";
		actualResult+=resolveArrayLength();
		if (this.expression.length()>0){
			String resValue = resolveField(FIELD_MODE,this.target,this.expression);
			// A failed plain field makes the whole result null, not empty.
			if (resValue==null){
				actualResult = null;
			} else
				actualResult+=resValue;			
		}
		return  actualResult;
	}
	
	protected abstract String resolveField(int mode,Object target,String expression);
}

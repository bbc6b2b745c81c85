package com.talratia.otrf.values2;

import android.content.Context;

public abstract class ValueProvider {
	protected Context context;
	
	public ValueProvider(Context context){
		this.context=context;
	}
	
	abstract public Object lookup(String key);

	
	/**
	 * Looks up the object for index and resolves the expression against it; a null lookup gives an
	 * empty string, not null.
	 */
	public String resolve(ExpressionResolver resolver,String fieldExpressionAndIndex,String index){
		Object c = lookup(index);  
		return (c!=null)?resolveIn(resolver,c,fieldExpressionAndIndex):"";
	}
	
	/**
	 * With no resolver the result is an empty string.
	 */
	protected String resolveIn(ExpressionResolver resolver,Object active,String fieldExpressionAndIndex){
		return resolver!=null?resolver.resolve(active, fieldExpressionAndIndex):"";
	}
}

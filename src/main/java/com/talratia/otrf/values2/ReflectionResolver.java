package com.talratia.otrf.values2;

import org.azeckoski.reflectutils.ClassFields;
import org.azeckoski.reflectutils.ReflectUtils;

public class ReflectionResolver extends ExpressionResolver {

	/**
	 * Any failure getting the utilities is rethrown wrapped as a checked Exception.
	 */
	private ReflectUtils createUtils() throws Throwable{
		try {
			ReflectUtils ru = ReflectUtils.getInstance();				
			ru.setFieldFindMode(ClassFields.FieldFindMode.FIELD);
			return ru;
		} catch (Throwable t) {
			throw new Exception(t);
		}	
	}
	
	@Override
	protected String resolveField(int mode,Object active,String field) {
		String res = null;		
		try {
			ReflectUtils ru = createUtils();
			switch (mode) {
				case FIELD_MODE:
					res = ru.getFieldValueAsString(active, field, null); 
					break;
				case ARRAY_LENGTH_MODE:
					Object [] pkgNames = (Object [])ru.getFieldValue(active, field);
					res = String.format("%d", pkgNames!=null?pkgNames.length:0);
					break;
			}
		} catch (Throwable t) {
			// Any failure leaves the result null.
		}

				
		return res;
	}
}

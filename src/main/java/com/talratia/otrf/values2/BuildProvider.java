package com.talratia.otrf.values2;

import android.content.Context;
import android.os.Build;

import com.talratia.otrf.device.NativeLog;
import com.talratia.otrf.strings.StringPool;

import java.lang.reflect.Field;
import java.util.Arrays;

class BuildProvider extends ValueProvider {

	public BuildProvider(Context context) {
		super(context);
	}

	@Override
	public synchronized Object lookup(String key) {
		// Build fields are static, so a fresh instance serves only as the reflection target and
		// the key is ignored.
		return new Build();
	}

	@Override
	protected String resolveIn(ExpressionResolver resolver, Object active,
			String fieldExpressionAndIndex) {
		try {
			// "Inner.FIELD" reads a field of a nested class of Build, for example
			// "VERSION.SDK_INT" splits into ["VERSION", "SDK_INT"]; any other form is read as a
			// direct Build field.
			String[] parts = fieldExpressionAndIndex.split("\\.");
			Field f = null;
			Object value = null;

			if (parts.length == 2) {

				String inner = parts[0];
				String innerValue = parts[1];
				Class<?>[] cArr = active.getClass().getClasses();
				for (Class<?> c : cArr)
					if (c.getSimpleName().equals(inner)) {

						f = c.getDeclaredField(innerValue);
						Class<?> type = f.getType();
						// Only int and String fields give a value; other types, or no matching
						// nested class, end in null.
						if (type.equals(Integer.TYPE)) {
							return Integer.toString(f.getInt(active));
						} else if (type.equals(String.class)) {
							value = f.get(active);
							return (String) value;
						}
						break;
					}
			} else {

				f = active.getClass().getDeclaredField(
						fieldExpressionAndIndex);
				Class<?> type = f.getType();
				if (type.equals(String.class)) {
					return (String) f.get(active);
				} else if (type.equals(String[].class)) {
					// A String array is joined with ';', so {"a","b"} gives "a;b" and an empty
					// array gives "".
					Object valueAsArray[] = (Object[]) f.get(active);
					String[] valueTyped = Arrays.copyOf(valueAsArray,
							valueAsArray.length, String[].class);
					StringBuilder sb = new StringBuilder();
					for (String s : valueTyped)
						sb.append(s + ";");
					if (sb.length() > 0)
						sb.setLength(sb.length() - 1);
					return sb.toString();
				}
			}
		} catch (NoSuchFieldException e) {
			NativeLog.logError(StringPool.errorPrefix.getValue()
					+ e.getMessage());
		} catch (IllegalAccessException e) {
			NativeLog.logError(StringPool.errorPrefix.getValue()
					+ e.getMessage());
		} catch (IllegalArgumentException e) {
			NativeLog.logError(StringPool.errorPrefix.getValue()
					+ e.getMessage());
		}
		return null;

	}
}

package com.talratia.otrf.values2;

import android.content.Context;

import java.util.HashMap;

public class ProviderRegistry {
	private static ProviderRegistry instance;
	private static Object lock = new Object();
	private HashMap<String,ValueProvider> providers = new HashMap<String,ValueProvider>();
	private ExpressionResolver resolver;
	
	
	private ProviderRegistry(){
		setResolver(new ReflectionResolver());
	}
	
	/**
	 * Creates the single registry lazily. registerAll runs inside the lock and calls back into
	 * this method, which returns the instance already assigned, because the monitor is reentrant.
	 */
	public static ProviderRegistry getInstance(Context context){
				
		synchronized (lock) {
			if (instance==null){
				instance = new ProviderRegistry();
				ProviderInitializer.registerAll(context);
			}
		}

		return instance;
	}
	
	public void setResolver(ExpressionResolver resolver){
		this.resolver=resolver;
	}
	
	
	/**
	 * Registering an existing prefix replaces the earlier provider.
	 */
	public void register(String prefix,ValueProvider provider){
		providers.put(prefix, provider);
	}
	
	/**
	 * An unregistered prefix resolves to an empty string.
	 */
	public String resolve(String providerPrefix,String fieldExpressionAndIndex,String index){
		ValueProvider provider = providers.get(providerPrefix);
		return provider!=null?provider.resolve(resolver, fieldExpressionAndIndex, index):"";
	}
}

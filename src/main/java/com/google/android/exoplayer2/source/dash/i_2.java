/*
 * Routes several unrelated callbacks through one untyped delegate field, and each method casts
 * that field to the type it needs: a ViewOverlay for add and remove, a no-argument Constructor for
 * construct, a Class for registrar discovery, and a Rhino Global or Script for run. Only run reads
 * kind; the other methods cast delegate whatever kind holds. Callers must build the instance with
 * a delegate matching the method they call, or a ClassCastException follows.
 */
package com.google.android.exoplayer2.source.dash;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewOverlay;

import com.google.android.material.internal.ViewOverlayImpl;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.tools.shell.Global;

public final class i_2 implements ViewOverlayImpl, ObjectConstructor, ContextAction {

	public final int kind;
	public Object delegate;

	public i_2() {
		kind = 11;
	}

	@Override
	public void add(Drawable drawable) {
		((ViewOverlay) delegate).add(drawable);
	}

	/**
	 * Reads the service metadata of the component named by the context and the class in delegate.
	 * A missing PackageManager, missing service info or unknown name is logged and yields an empty
	 * list instead of an exception.
	 */
	public List discoverComponentRegistrars(Object context1) {
		Context context = (Context) context1;
		Class<?> registrarClass = (Class<?>) this.delegate;

		BaseBundle bundle = null;
		try {
			PackageManager pm = context.getPackageManager();
			if (pm == null) {
				Log.w("ComponentDiscovery", "Context has no PackageManager.");
			} else {
				ServiceInfo info =
						pm.getServiceInfo(
								new ComponentName(context, registrarClass), PackageManager.GET_META_DATA);
				if (info == null) {
					Log.w("ComponentDiscovery", registrarClass + " has no service info.");
				} else {
					bundle = info.metaData;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("ComponentDiscovery", "Application info not found.");
		}
		if (bundle == null) {
			Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
			return Collections.emptyList();
		}
		List<String> names = new ArrayList<>();
		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);
			// Both the value and the key prefix must match. For example, key
			// "com.google.firebase.components:a.B" with the registrar value adds "a.B".
			if ("com.google.firebase.components.ComponentRegistrar".equals(value)
					&& key.startsWith("com.google.firebase.components:")) {
				names.add(key.substring(("com.google.firebase.components:").length()));
			}
		}
		return names;
	}

	@Override
	public Object construct() {
		Constructor<?> constructor = (Constructor<?>)delegate;
		try {
			return constructor.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(
					"Failed to invoke " + constructor + " with no args", e);
		} catch (InvocationTargetException e) {
			// Uses the exception the constructor itself threw as the cause, not the reflective
			// wrapper.
			throw new RuntimeException(
					"Failed to invoke " + constructor + " with no args", e.getTargetException());
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public void remove(Drawable drawable) {
		((ViewOverlay)delegate).remove(drawable);
	}

	@Override
	public Object run(org.mozilla.javascript.Context context) {
		// Kind 27 runs a Script in the context's global scope and returns that scope. Every other
		// kind, including 11 and 14 from the other constructors, initialises a Global and returns
		// null.
		switch (kind) {
			default:
				((Global) this.delegate).init(context);
				return null;
			case 27:
				ScriptableObject scope = ScriptRuntime.getGlobal(context);
				((Script) this.delegate).exec(context, scope);
				return scope;
		}
	}

	public i_2(Object delegate, int kind) {
		this.kind = kind;
		this.delegate = delegate;
	}

	/**
	 * Stores the view's overlay so add and remove forward to it.
	 */
	public i_2(View view) {
		this.kind = 14;
		this.delegate = view.getOverlay();
	}

}

package com.zaldavan.framework.view;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Base of the tags' BeanInfo. It gives the properties the JavaBeans introspection finds by itself,
 * except that each named property is written through the setter taking the given type, where the
 * tag overloads that setter or, as with class, has no other one the container can pick.
 */
class TagBeanInfo extends SimpleBeanInfo {
	private Class tagClass;
	private String[] names;
	private Class[] types;

	TagBeanInfo(Class tagClass, String[] names, Class[] types) {
		this.tagClass = tagClass;
		this.names = names;
		this.types = types;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor[] found = Introspector.getBeanInfo(tagClass,
					Introspector.IGNORE_IMMEDIATE_BEANINFO).getPropertyDescriptors();

			for (int i = 0; i < found.length; i++) {
				for (int j = 0; j < names.length; j++) {
					if (found[i].getName().equals(names[j])) {
						String setter = new StringBuffer("set")
								.append(Character.toUpperCase(names[j].charAt(0)))
								.append(names[j].substring(1)).toString();
						found[i] = new PropertyDescriptor(names[j], null,
								tagClass.getMethod(setter, new Class[] { types[j] }));
					}
				}
			}
			return found;
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}

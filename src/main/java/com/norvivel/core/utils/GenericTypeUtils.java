/*
 * Reflection helpers that read the type arguments a class passes to its direct generic superclass.
 * For example, with class A extends Base<String, Integer>, index 0 yields String.class.
 * getValueType goes one step further and returns the return type of a public no-argument get() on
 * that first argument. Any lookup that cannot produce a concrete Class falls back to Object.class
 * instead of throwing.
 */
package com.norvivel.core.utils;

import com.norvivel.core.bean.Page;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 主要用来从泛型中得到Class<E>
 *
 */
public class GenericTypeUtils
{

    public static Class getValueType(Class<?> persistentClass)
    {
        Method method = null;
        try
        {
            // When the first argument resolves to Object.class, Object has no get(), so the
            // exception is caught and Object is returned.
            method = getFirstTypeArgument(persistentClass).getMethod("get");
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        // If get() is not found, the value type is Object.
        return method == null ? Object.class : method.getReturnType();
    }

    /**
     * 获得第一个泛型参数的实际类型.
     */
    public static Class getFirstTypeArgument(Class<?> clazz)
    {
        return getTypeArgument(clazz, 0);
    }

    /**
     * 获得第N个泛型参数的实际类型，如果传递一个空对象的类型，就无法得到其泛型的实际类型
     */
    public static Class getTypeArgument(Class<?> clazz, int index)
            throws IndexOutOfBoundsException
    {
        // Only the direct superclass is inspected. If C extends B and B extends Base<String>, C's
        // superclass B is not parameterized, so the result is Object. An anonymous subclass such
        // as new Base<String>(){} does carry the argument.
        Type genType = clazz.getGenericSuperclass();
        // 此处是一个泛型，无法找到真实类型，所以默认的归归父类中所有.
        if (!(genType instanceof ParameterizedType))
        {
            return Object.class;
        }

        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        // A negative or too-large index returns Object rather than throwing.
        if (index >= params.length || index < 0)
            return Object.class;
        // 针对的是非泛型类型
        if (StringUtils.equals(params[index].toString(), "com.xb.test8.bean.Page"))
        {
            return Page.class;
        }
        else if (!(params[index] instanceof Class))
            return Object.class;
        return (Class) params[index];
    }

    /**
     * 获得第N个泛型参数
     */
    public static Class getRawTypeArgument(Class<?> clazz, int index)
            throws IndexOutOfBoundsException
    {
        // Same lookup as getTypeArgument without the Page special case. An argument like
        // List<String> or a type variable is not a Class, so it yields Object.
        Type genType = clazz.getGenericSuperclass();
        // 此处是一个泛型，无法找到真实类型，所以默认的归归父类中所有.
        if (!(genType instanceof ParameterizedType))
        {
            return Object.class;
        }

        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (index >= params.length || index < 0)
            return Object.class;
        // 针对的是非泛型类型
        if (!(params[index] instanceof Class))
            return Object.class;
        return (Class) params[index];
    }

}

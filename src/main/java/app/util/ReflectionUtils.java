/*
 * Reflection helpers that create instances, read fields and call methods by name, picking a
 * constructor or method whose parameter types fit the runtime arguments. Lookups try public
 * members first, which include inherited ones, then members declared on the class itself,
 * including private ones. Field and method lookups then walk up the superclass chain. Most
 * failures are logged through AppLog and give null; findMethod instead throws ReflectionException
 * when no method matches. Found members are made accessible before they are used.
 */
package app.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectionUtils {
    private static final String TAG = ReflectionUtils.class.getSimpleName();

    /**
     * Any failure while loading the class is logged and gives null.
     */
    public static <T> T createInstance(String className, Object... arguments) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (Throwable th) {
            AppLog.w(TAG, th);
            return null;
        }
        return (T) newInstance(clazz, arguments);
    }

    /**
     * Looks the field up on the object's runtime class, so a null object throws
     * NullPointerException here. A missing field is logged, and the Field overload then returns
     * null.
     */
    public static <T> T getFieldValue(Object object, String fieldName) {
        Class<?> clz = object.getClass();
        Field field = findField(clz, fieldName);
        if (field == null) {
            AppLog.w(TAG, "java.lang.NoSuchFieldException: No field " + fieldName + " in class " + clz);
        }
        return (T) getFieldValue(object, field);
    }

    /**
     * Returns null for a missing field or on any access failure.
     */
    public static <T> T getFieldValue(Object object, Field field) {
        if (field == null) {
            return null;
        }
        try {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            T t = (T) field.get(object);
            return t;
        } catch (Throwable th) {
            AppLog.w(TAG, th);
            return null;
        }
    }

    /**
     * getField finds public fields, including inherited ones; getDeclaredField finds any field
     * declared on clz itself. When both fail, the search repeats on the superclass and gives null
     * once there is no superclass left.
     */
    public static Field findField(Class<?> clz, String fieldName) {
        try {
            Field field = clz.getField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException nsf) {
            Field field2 = null;
            try {
                field2 = clz.getDeclaredField(fieldName);
                field2.setAccessible(true);
                return field2;
            } catch (Throwable th) {
                Class<?> superClass = clz.getSuperclass();
                if (superClass != null && !clz.equals(superClass)) {
                    return findField(clz.getSuperclass(), fieldName);
                }
                return null;
            }
        } catch (Throwable th2) {
            Class<?> superClass2 = clz.getSuperclass();
            if (superClass2 != null && !clz.equals(superClass2)) {
                return findField(clz.getSuperclass(), fieldName);
            }
            return null;
        }
    }

    /**
     * Only ClassNotFoundException is caught here, so a ReflectionException from findMethod
     * propagates. Failures inside the invocation are logged and give null.
     */
    public static <T> T invokeStatic(String className, String methodName, Object... arguments) {
        try {
            Class<?> clz = Class.forName(className);
            return (T) invokeMethod(null, findMethod(clz, methodName, arguments), arguments);
        } catch (ClassNotFoundException e) {
            AppLog.w(TAG, e.toString());
            return null;
        }
    }

    /**
     * With no arguments, this uses newInstance, or the declared no-argument constructor made
     * accessible. Otherwise it uses the first matching public constructor, then the first matching
     * declared one. No match, or an exception from the constructor, gives null.
     */
    public static <T> T newInstance(Class<T> clz, Object... arguments) {
        try {
            if (arguments.length == 0) {
                try {
                    return clz.newInstance();
                } catch (IllegalAccessException e) {
                    Constructor<T> constructor = clz.getDeclaredConstructor(new Class[0]);
                    constructor.setAccessible(true);
                    return constructor.newInstance(new Object[0]);
                }
            }
            for (Constructor<?> constructor2 : clz.getConstructors()) {
                if (parametersMatch(constructor2.getParameterTypes(), arguments)) {
                    return (T) constructor2.newInstance(arguments);
                }
            }
            Constructor<?>[] declaredConstructors = clz.getDeclaredConstructors();
            int length = declaredConstructors.length;
            for (int i = 0; i < length; i++) {
                Constructor<?> constructor3 = declaredConstructors[i];
                if (parametersMatch(constructor3.getParameterTypes(), arguments)) {
                    constructor3.setAccessible(true);
                    return (T) constructor3.newInstance(arguments);
                }
            }
            return null;
        } catch (Throwable th) {
            AppLog.w(TAG, th);
            return null;
        }
    }

    /**
     * Errors thrown by the target and access errors are both logged and give null, so null cannot
     * tell a failure apart from a method that returned null or void.
     */
    private static <T> T invokeMethod(Object object, Method method, Object... arguments) {
        try {
            T t = (T) method.invoke(object, arguments);
            return t;
        } catch (Throwable th) {
            AppLog.w(TAG, th);
            return null;
        }
    }

    private static boolean parametersMatch(Class<?>[] parameterTypes, Object[] arguments) {
        // Counts must match exactly, so for a varargs method the array must be passed as one
        // argument.
        if (parameterTypes.length != arguments.length) {
            return false;
        }
        for (int i = 0; i < parameterTypes.length; i++) {
            if (!argumentMatches(parameterTypes[i], arguments[i])) {
                return false;
            }
        }
        return true;
    }

    // A primitive type and its wrapper accept each other; otherwise the argument must be assignable.
    private static boolean argumentMatches(Class<?> parameterType, Object arg) {
        Class<Byte> cls = byte.class;
        if (arg == null) {
            return true;
        }
        Class<?> argType = arg.getClass();
        if ((parameterType == cls && argType == Byte.class) || (parameterType == Byte.class && argType == cls)
                || (parameterType == Short.TYPE && argType == Short.class) || (parameterType == Short.class && argType == Short.TYPE)
                || (parameterType == Integer.TYPE && argType == Integer.class) || (parameterType == Integer.class && argType == Integer.TYPE)
                || (parameterType == Long.TYPE && argType == Long.class) || (parameterType == Long.class && argType == Long.TYPE)
                || (parameterType == Float.TYPE && argType == Float.class) || (parameterType == Float.class && argType == Float.TYPE)
                || (parameterType == Double.TYPE && argType == Double.class) || (parameterType == Double.class && argType == Double.TYPE)
                || (parameterType == Boolean.TYPE && argType == Boolean.class) || (parameterType == Boolean.class && argType == Boolean.TYPE)
                || (parameterType == Character.TYPE && argType == Character.class) || (parameterType == Character.class && argType == Character.TYPE)) {
            return true;
        }
        return parameterType.isAssignableFrom(argType);
    }

    /**
     * The first match wins, in the order getMethods and getDeclaredMethods return, so several
     * overloads that all fit, for example with null arguments, may resolve to any of them. Throws
     * once a class without a superclass has been searched.
     */
    public static Method findMethod(Class<?> clz, String methodName, Object... arguments) {
        for (Method method : clz.getMethods()) {
            if (method.getName().equals(methodName) && parametersMatch(method.getParameterTypes(), arguments)) {
                method.setAccessible(true);
                return method;
            }
        }
        Method[] declaredMethods = clz.getDeclaredMethods();
        int length = declaredMethods.length;
        for (int i = 0; i < length; i++) {
            Method method2 = declaredMethods[i];
            if (method2.getName().equals(methodName) && parametersMatch(method2.getParameterTypes(), arguments)) {
                method2.setAccessible(true);
                return method2;
            }
        }
        Class<?> superClass = clz.getSuperclass();
        if (superClass == null || clz.equals(superClass)) {
            throw new ReflectionException("Failed to find method; name: " + methodName + ", arguments: " + Arrays.toString(arguments));
        }
        return findMethod(superClass, methodName, arguments);
    }

    public static class ReflectionException extends RuntimeException {
        public ReflectionException(String message) {
            super(message);
        }
    }

    /**
     * Looks the method up on the object's runtime class, so methods of subclasses are found. A
     * missing method throws ReflectionException, while a failed call is logged and gives null.
     */
    public static <T> T invoke(Object object, String methodName, Object... arguments) {
        return (T) invokeMethod(object, findMethod(object.getClass(), methodName, arguments), arguments);
    }
}

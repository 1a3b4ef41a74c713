// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (firebase-firestore is not
// served): one document of a collection file. toObject builds the class through its no-argument
// constructor and sets each document field through the setter or public field of that name, the
// name given by @PropertyName (on the setter, its getter or the field) or else the bean name.
// Fields the class lacks are skipped; nested objects are built the same way, other values by Gson.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class QueryDocumentSnapshot {
  private static final Gson GSON = new Gson();

  private final JsonObject data;

  QueryDocumentSnapshot(JsonObject data) {
    this.data = data;
  }

  public <T> T toObject(Class<T> valueType) {
    return toObject(data, valueType);
  }

  private static <T> T toObject(JsonObject data, Class<T> type) {
    try {
      Constructor<T> constructor = type.getDeclaredConstructor();
      constructor.setAccessible(true);
      T object = constructor.newInstance();
      Map<String, Member> properties = properties(type);
      for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
        Member member = properties.get(entry.getKey());
        if (member instanceof Method) {
          Method setter = (Method) member;
          Object value = convert(entry.getValue(), setter.getGenericParameterTypes()[0]);
          if (value != null || !setter.getParameterTypes()[0].isPrimitive()) {
            setter.invoke(object, value);
          }
        } else if (member instanceof Field) {
          Field field = (Field) member;
          Object value = convert(entry.getValue(), field.getGenericType());
          if (value != null || !field.getType().isPrimitive()) {
            field.set(object, value);
          }
        }
      }
      return object;
    } catch (ReflectiveOperationException | RuntimeException e) {
      throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
    }
  }

  private static Object convert(JsonElement value, Type target) {
    if (value.isJsonNull()) {
      return null;
    }
    if (value.isJsonObject() && target instanceof Class
        && !((Class<?>) target).getName().startsWith("java.")) {
      return toObject(value.getAsJsonObject(), (Class<?>) target);
    }
    return GSON.fromJson(value, target);
  }

  /** Document field name to the setter or public field that takes it. */
  private static Map<String, Member> properties(Class<?> type) {
    Map<String, Member> found = new HashMap<>();
    for (Field field : type.getFields()) {
      int modifiers = field.getModifiers();
      if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
        PropertyName name = field.getAnnotation(PropertyName.class);
        found.put(name != null ? name.value() : field.getName(), field);
      }
    }
    for (Method method : type.getMethods()) {
      String methodName = method.getName();
      if (methodName.length() > 3 && methodName.startsWith("set")
          && method.getParameterCount() == 1 && !Modifier.isStatic(method.getModifiers())) {
        String bean = methodName.substring(3);
        PropertyName name = method.getAnnotation(PropertyName.class);
        if (name == null) {
          name = getterAnnotation(type, "get" + bean);
        }
        if (name == null) {
          name = getterAnnotation(type, "is" + bean);
        }
        found.put(name != null ? name.value()
            : Character.toLowerCase(bean.charAt(0)) + bean.substring(1), method);
      }
    }
    return found;
  }

  private static PropertyName getterAnnotation(Class<?> type, String getterName) {
    try {
      return type.getMethod(getterName).getAnnotation(PropertyName.class);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }
}

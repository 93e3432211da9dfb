/*
 * Binds public fields tagged with JsonKey to JSON by reflection. The constructor fills fieldMap
 * with each field's key, whether it is a list and whether its values are models; toJson and
 * fromJson then walk the public fields, use that map to write or read each one, and recurse into
 * nested models. The modelClass given at construction is handed to every nested model and is the
 * element type of any list under the key "ads".
 */
package com.kakao.adfit.common.model;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonModel {

	protected HashMap<String, FieldInfo> fieldMap;
	private Class<?> modelClass;

	JsonModel(Class<?> modelClass) {
		// This must come before mapFields, because the "ads" branch reads modelClass.
		this.modelClass = modelClass;
		mapFields(this);
	}

	/**
	 * getFields returns the public fields, inherited ones included, of the runtime subclass, so
	 * that subclass's fields are mapped even though this runs from the base constructor; an
	 * exception is printed and leaves fieldMap partly filled.
	 */
	void mapFields(JsonModel model) {
		try {
			fieldMap = new HashMap<String, FieldInfo>();

			Field[] fields = model.getClass().getFields();
			for (Field field : fields) {
				JsonKey annotation = field.getAnnotation(JsonKey.class);
				if (annotation != null) {
					String key = annotation.key();
					Class<?> fieldType = field.getType();
					if (Iterable.class.isAssignableFrom(fieldType)) {
						// field that has type Iterable<T>
						if (key.equals("ads")) {
							fieldMap.put(field.getName(), new FieldInfo(key,
									modelClass, fieldType));
						} else {
							Class<?> valueType = (Class<?>) ((ParameterizedType) field
									.getGenericType()).getActualTypeArguments()[0];
							fieldMap.put(field.getName(), new FieldInfo(key,
									valueType, fieldType));
						}
					} else {
						fieldMap.put(field.getName(), new FieldInfo(key,
								fieldType));
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fields missing from fieldMap or holding null are left out, but Field.get boxes primitives,
	 * so a width of 0 is still written as "width": 0.
	 */
	public JSONObject toJson() throws Exception {
		Class<?> cls = getClass();
		Field[] fields = cls.getFields();
		JSONObject jobj = new JSONObject();
		for (Field field : fields) {
			String fieldName = field.getName();
			if (fieldMap.containsKey(fieldName) == false) {
				continue;
			}

			field.setAccessible(true);

			FieldInfo info = fieldMap.get(fieldName);

			Object value = field.get(this);
			if (value == null) {
				continue;
			}

			if (info.isList) {
				// process for list with Iterable type
				Iterable<?> list = (Iterable<?>) value;
				JSONArray jarr = new JSONArray();
				if (info.isModel) {
					for (JsonModel valueObj : (Iterable<JsonModel>) list) {
						jarr.put(valueObj.toJson());
					}
				} else {
					for (Object valueObj : list) {
						jarr.put(valueObj);
					}
				}
				jobj.put(info.key, jarr);
			} else {
				if (info.isModel) {
					jobj.put(info.key, ((JsonModel) value).toJson());
				} else {
					jobj.put(info.key, value);
				}
			}
		}
		return jobj;
	}

	/**
	 * A field whose key is absent keeps its value, and a list key whose value is not an array is
	 * skipped; a list that is read replaces the field with a new container.
	 */
	public void fromJson(JSONObject jobj) throws Exception {
		Class<?> cls = getClass();
		Field[] fields = cls.getFields();
		for (Field field : fields) {
			String fieldName = field.getName();
			if (fieldMap.containsKey(fieldName) == false) {
				continue;
			}

			field.setAccessible(true);

			FieldInfo info = fieldMap.get(fieldName);
			if (jobj.has(info.key) == false) {
				continue;
			}

			if (info.isList) {
				// process for list with Iterable type
				JSONArray jarr = jobj.optJSONArray(info.key);
				if (jarr == null) {
					continue;
				}

				// The declared container class is built by its no-argument constructor, so an
				// ArrayList field gets a new ArrayList.
				List<Object> temp = (List<Object>) createInstance(info.containerType);
				if (info.isModel) {
					for (int i = 0; i < jarr.length(); i++) {
						JSONObject jval = jarr.getJSONObject(i);
						temp.add(parseModel(jval, info.valueClass));
					}
				} else {
					for (int i = 0; i < jarr.length(); i++) {
						temp.add(jarr.get(i));
					}
				}

				field.set(this, temp);
			} else {
				if (info.isModel) {
					// A JSON null sets the field to null. Any other value that is not an object
					// throws, which aborts the rest of the parse.
					JSONObject jval = jobj.isNull(info.key) ? null : jobj.getJSONObject(info.key);
					field.set(this, parseModel(jval, info.valueClass));
				} else {
					// The raw JSON value is stored as is, so Field.set throws when its type does
					// not fit the field, as with a JSON null for a String field.
					field.set(this, jobj.get(info.key));
				}
			}
		}
	}

	/**
	 * Creates the model through its constructor that takes a Class, passing on this object's
	 * modelClass, then fills it; a null object gives null.
	 */
	private <T extends JsonModel> T parseModel(JSONObject jsonObject,
			Class<T> valueClass) throws Exception {
		T temp = null;
		if (jsonObject != null) {
			temp = valueClass.getDeclaredConstructor(Class.class).newInstance(
					modelClass);
			temp.fromJson(jsonObject);
		}
		return temp;
	}

	private <T> T createInstance(Class<T> valueClass) throws Exception {
		return valueClass.newInstance();
	}

	/**
	 * The two-argument constructor describes one value and the three-argument one a list whose
	 * valueClass is the element type; isModel decides whether values pass through toJson and
	 * fromJson or are copied raw.
	 */
	static class FieldInfo {
		String key;
		boolean isList = false;
		Class<?> containerType;
		Class valueClass;
		boolean isModel;

		FieldInfo(String key, Class<?> valueType) {
			this.key = key;
			this.valueClass = valueType;
			this.containerType = void.class;
			isModel = JsonModel.class.isAssignableFrom(valueClass);
		}

		FieldInfo(String key, Class<?> valueType, Class<?> containerType) {
			this.key = key;
			this.valueClass = valueType;
			this.containerType = containerType;
			this.isList = true;
			isModel = JsonModel.class.isAssignableFrom(valueClass);
		}
	}
}

package fr.m2m.capture.review;

import fr.m2m.capture.review.data.standard.ISampleData;
import fr.m2m.capture.review.data.standard.ISignalData;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.scan.IEncodedScan;
import fr.m2m.capture.review.scan.IScanAxis;
import fr.m2m.capture.review.sweep.IRaypath;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

/**
 * Stand-in for the review API of the acquisition software: binds an acquisition's JSON tree onto
 * the API's interfaces.
 * <ul>
 * <li>A method reads the member named after it, less a leading get, is or create: getName() reads
 * "name", isSnapshot() "snapshot", createPeakDataAccess() "peakDataAccess", hasPeak() "hasPeak" and
 * type() "type". An absent member gives null, or 0 and false.</li>
 * <li>Then each int argument picks the array element at that index, or the member of that number;
 * each transducer argument picks the member of the transducer's name.</li>
 * <li>Text where an object is expected names an object of that kind ("name" member) found under a
 * member whose name holds the kind: a probe under "probes", a geometry under "mainGeometry".</li>
 * <li>An as...() view gives the object itself when its "type" begins the view's name, else null.</li>
 * <li>Two bindings of one JSON object are equal, so one thing is one object.</li>
 * <li>What is computed (signals, raypaths, scan axes, references) binds onto its own class.</li>
 * </ul>
 */
final class JsonBinding implements InvocationHandler {
	static final ObjectMapper MAPPER = new ObjectMapper()
			.setVisibility(PropertyAccessor.ALL, Visibility.NONE)
			.setVisibility(PropertyAccessor.FIELD, Visibility.ANY)
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private static final Map<Class<?>, Class<?>> COMPUTED = Map.of(ISampleData.class, Sample.class,
			ISignalData.class, Signal.class, IRaypath.class, Raypath.class, IScanAxis.class, ScanAxis.class,
			IReference.class, Reference.class, ILocalPoint.class, Point.class);

	private final JsonNode node;
	private final JsonNode root;

	private JsonBinding(JsonNode node, JsonNode root) {
		this.node = node;
		this.root = root;
	}

	static <T> T bind(JsonNode node, JsonNode root, Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new JsonBinding(node, root)));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		switch (name) {
		case "equals":
			return args[0] != null && Proxy.isProxyClass(args[0].getClass())
					&& Proxy.getInvocationHandler(args[0]) instanceof JsonBinding other && other.node == node;
		case "hashCode":
			return System.identityHashCode(node);
		case "toString":
			StringJoiner text = new StringJoiner(", ");
			node.properties().forEach(field -> text.add(field.getKey() + " = "
					+ (field.getValue().isValueNode() ? field.getValue().asText() : field.getValue().toString())));
			return text.toString();
		case "close":
			return null;
		default:
			break;
		}
		Class<?> returnType = method.getReturnType();
		if (name.startsWith("as")) {
			String type = node.path("type").asText();
			return !type.isEmpty() && returnType.getSimpleName().substring(1).toUpperCase().startsWith(type) ? bind(node, root, returnType) : null;
		}

		String key = name.replaceFirst("^(get|is|create)(?=[A-Z])", "");
		JsonNode value = node.path(Character.toLowerCase(key.charAt(0)) + key.substring(1));
		for (Object arg : args == null ? new Object[0] : args) {
			if (arg instanceof Integer index) {
				value = value.isArray() ? value.path(index) : value.path(index.toString());
			} else if (arg instanceof Proxy) {
				value = value.path(((JsonBinding) Proxy.getInvocationHandler(arg)).node.path("name").asText());
			}
		}
		Object result = convert(value, method.getGenericReturnType());

		// IEncodedScan.getTransducerScanReference(transducer, main, second): the frame at scan
		// coordinates 0, moved along each axis' direction.
		if (result instanceof Reference reference && args != null && args.length == 3) {
			IEncodedScan scan = (IEncodedScan) proxy;
			result = reference.moved(scan.getMainAxis().getDirection(), (Double) args[1])
					.moved(scan.getSecondAxis().getDirection(), (Double) args[2]);
		}
		return result;
	}

	private Object convert(JsonNode value, Type type) throws Exception {
		Class<?> raw = MAPPER.constructType(type).getRawClass();
		boolean bound = raw.isInterface() && raw.getPackageName().startsWith(getClass().getPackageName());
		if (bound && value.isTextual()) {
			value = find(root, "", value.asText(), raw.getSimpleName().substring(1).toLowerCase());
		}
		if (value.isMissingNode() || value.isNull()) {
			return raw.isPrimitive() ? Array.get(Array.newInstance(raw, 1), 0) : null;
		}
		if (COMPUTED.containsKey(raw)) {
			return MAPPER.treeToValue(value, COMPUTED.get(raw));
		}
		if (bound) {
			return bind(value, root, raw);
		}
		if (raw == List.class || raw == Set.class) {
			// Sets keep the order of the file.
			Collection<Object> items = raw == List.class ? new ArrayList<>() : new LinkedHashSet<>();
			for (JsonNode item : value) {
				items.add(convert(item, ((ParameterizedType) type).getActualTypeArguments()[0]));
			}
			return items;
		}
		return MAPPER.convertValue(value, MAPPER.constructType(type));
	}

	/**
	 * The first object named name under a member whose name holds kind, or a missing node.
	 */
	private static JsonNode find(JsonNode node, String member, String name, String kind) {
		if (node.isObject() && member.toLowerCase().contains(kind) && node.path("name").asText().equals(name)) {
			return node;
		}
		if (node.isArray()) {
			for (JsonNode item : node) {
				JsonNode found = find(item, member, name, kind);
				if (!found.isMissingNode()) {
					return found;
				}
			}
		}
		for (Map.Entry<String, JsonNode> field : node.properties()) {
			JsonNode found = find(field.getValue(), field.getKey(), name, kind);
			if (!found.isMissingNode()) {
				return found;
			}
		}
		return MissingNode.getInstance();
	}
}

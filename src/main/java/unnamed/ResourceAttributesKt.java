/*
 * Builds telemetry resource attribute maps and classifies HTTP status codes as retryable. The map
 * starts from the resource info's attributes, adds OS name and version from metadata, then adds a
 * service name and version that prefer resource info values and fall back to metadata keys. The
 * two status checks differ: one is a range test and the other a fixed-set lookup.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public abstract class ResourceAttributesKt {
    /**
     * A fixed set used only by isKnownRetryableCode; 501 is absent here even though
     * isRetryableStatus accepts it.
     */
    public static final Set<Integer> retryableStatusCodes = SetsKt.setOf(
        408, 429, 500, 502, 503, 504
    );

    /**
     * Builds resource attributes from the request's resource info and metadata.
     */
    public static final Map<String, Object> getResourceAttributes(TelemetryRequest request) {
        return buildResourceAttributes(request);
    }

    public static final Map<String, Object> buildResourceAttributes(TelemetryRequest request) {
        ResourceInfo resourceInfo = request.getResourceInfo();
        Metadata metadata = request.getMetadata();
        // Missing metadata or properties become an empty map, so the lookups below need no null
        // checks.
        Map<String, Object> metadataValues = metadata != null ? metadata.getProperties() : null;
        if (metadataValues == null) {
            metadataValues = MapsKt.emptyMap();
        }

        // Insertion order is kept, and later puts replace keys copied from the resource
        // attributes, e.g. an existing os.name is overwritten by the metadata value.
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.putAll(resourceInfo.getAttributes());

        Object osNameValue = metadataValues.get("$os_name");
        // Non-string metadata values are ignored, not converted.
        String osName = osNameValue instanceof String stringValue ? stringValue : null;
        if (osName != null) {
            attributes.put("os.name", osName);
        }

        Object osVersionValue = metadataValues.get("$os_version");
        String osVersion = osVersionValue instanceof String stringValue ? stringValue : null;
        if (osVersion != null) {
            attributes.put("os.version", osVersion);
        }

        String resourceServiceName = resourceInfo.getServiceName();
        String serviceName = resourceServiceName;
        // service.name is always set: the resource info value, else a string $app_namespace, else
        // unknown_service.
        if (serviceName == null) {
            Object namespaceValue = metadataValues.get("$app_namespace");
            String namespace = namespaceValue instanceof String namespaceString ? namespaceString : null;
            serviceName = namespace != null ? namespace : "unknown_service";
        }
        attributes.put("service.name", serviceName);

        String resourceServiceVersion = resourceInfo.getServiceVersion();
        String serviceVersion = resourceServiceVersion;
        if (serviceVersion == null) {
            Object appVersionValue = metadataValues.get("$app_version");
            serviceVersion = appVersionValue instanceof String appVersionString ? appVersionString : null;
        }
        // service.version is left out entirely when neither source provides a string.
        if (serviceVersion != null) {
            attributes.put("service.version", serviceVersion);
        }

        String environment = resourceInfo.getEnvironment();
        if (environment != null) {
            attributes.put("deployment.environment", environment);
        }

        return attributes;
    }

    public static final boolean isRetryableStatus(int statusCode) {
        // Accepts 408, 429 and every 5xx code, e.g. 501 and 599 are retryable while 404 is not.
        return statusCode == 408 || statusCode == 429 || 500 <= statusCode && statusCode < 600;
    }

    public static final boolean isKnownRetryableCode(int statusCode) {
        return retryableStatusCodes.contains(statusCode);
    }
}

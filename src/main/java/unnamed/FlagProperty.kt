/*
 * Immutable value object for one property condition of a flag: a key, a value, an operator, a
 * type, an optional negation and a dependency chain, with Gson names on three of the serialized
 * fields. equals and hashCode both use all six fields, so two instances built from equal arguments
 * are equal and hash alike.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.posthog.internal.PropertyOperator
import com.posthog.internal.PropertyType

/**
 * Model class for a flag property
 */
public class FlagProperty(
    key: String,
    propertyValue: Any?,
    propertyOperator: PropertyOperator?,
    type: PropertyType?,
    negation: Boolean?,
    dependencyChain: List<String>?
) {
    public val key: String
    public val type: PropertyType?
    public val negation: Boolean?

    @SerializedName("value")
    private val value: Any?

    @SerializedName("operator")
    private val operator: PropertyOperator?

    @SerializedName("dependency_chain")
    private val dependencyChain: List<String>?

    init {
        this.key = key
        // The constructor parameters propertyValue and propertyOperator are stored in value and
        // operator, which Gson maps to "value" and "operator".
        this.value = propertyValue
        this.operator = propertyOperator
        this.type = type
        this.negation = negation
        this.dependencyChain = dependencyChain
    }

    /**
     * The labels use the constructor parameter names propertyValue and propertyOperator, not the
     * JSON names.
     */
    override fun toString(): String {
        return "FlagProperty(key=$key" +
                ", propertyValue=$value" +
                ", propertyOperator=$operator" +
                ", type=$type" +
                ", negation=$negation" +
                ", dependencyChain=$dependencyChain)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FlagProperty) {
            return false
        }
        if (key != other.key) {
            return false
        }
        if (value != other.value) {
            return false
        }
        if (operator != other.operator) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (negation != other.negation) {
            return false
        }
        if (dependencyChain != other.dependencyChain) {
            return false
        }
        return true
    }

    /**
     * Uses the multiply-by-31 scheme over the same fields that equals compares, with 0 for null;
     * key is non-null, so it starts the chain directly.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (operator?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (negation?.hashCode() ?: 0)
        result = 31 * result + (dependencyChain?.hashCode() ?: 0)
        return result
    }
}

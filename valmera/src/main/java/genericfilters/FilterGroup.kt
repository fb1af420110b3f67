/*
 * Gson model of one store filter as the server describes it, plus the user's current pick, with
 * read-only aliases that return the same fields.
 */
package genericfilters

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One filter of the store (a set of options, or a range), with what the user picked. */
class FilterGroup {
    @Expose @SerializedName("key") var key: String = ""
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("type") var type: String? = null
    /** option key to its label */
    @Expose @SerializedName("options") var options: LinkedHashMap<String, String> = LinkedHashMap()
    @Expose @SerializedName("minValue") var minValue: Int = 0
    @Expose @SerializedName("maxValue") var maxValue: Int = 0
    /**
     * selected maps the picked option keys to their labels, as FilterBottomSheet writes it.
     */
    var selected: HashMap<String, String> = HashMap()
    var selectedMin: Int = 0
    var selectedMax: Int = 0
    /* The names the coupon screens read these under */
    val selectedOptions: HashMap<String, String> get() = selected
    val selectedValues: HashMap<String, String> get() = selected
    val filterKey: String get() = key
    val label: String? get() = title
    val min: Int get() = minValue
    val max: Int get() = maxValue
    /** The options as items with a name (the option's label). */
    val items: List<Item> get() = options.values.map { Item(it) }

    /**
     * Holds one option label; items builds these in the order the options were inserted.
     */
    class Item(val name: String)
}

/*
 * Turns the clicked view's id into an environment index. For this to work, radio buttons and
 * vertical layouts must sit at list position id minus envIdBase. With envIdBase 1000, a click on
 * id 1002 sets selectedIndex to 2, checks the third button and shows only the third layout. The
 * change stays in memory until saveConfig writes it.
 */
package env

import android.view.View
import android.widget.RadioButton

/** Picking an environment: it becomes the chosen one, the others are unchecked, and only its verticals show. */
class EnvSelectionClickListener(
    private val environment: Environment,
    private val envIdBase: Int,
    private val envRadioButtons: List<RadioButton>,
    private val verticalLayouts: List<View>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val index = v.id - envIdBase
        environment.config.selectedIndex = index
        envRadioButtons.forEachIndexed { i, button -> button.isChecked = i == index }
        verticalLayouts.forEachIndexed { i, layout -> layout.visibility = if (i == index) View.VISIBLE else View.GONE }
    }
}

/*
 * Holds the debug environment choice in memory. It is read once, when the object is built, from
 * env_config.json in the app's files folder, or else taken from AppConfig's org. saveConfig
 * replaces it and writes it as JSON, and deleteConfig only removes the file. The build type comes
 * from the app's debuggable flag.
 */
package env

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.gson.Gson
import config.AppConfig
import java.io.File
import javax.inject.Inject

/** One server address choice of an environment (a "vertical"): its name, its addresses and the one chosen. */
data class Vertical(var name: String? = null, var urls: List<String> = emptyList(), var selectedIndex: Int = 0)

/** A server environment and its verticals. */
data class EnvItem(var name: String? = null, var verticals: List<Vertical> = emptyList())

/** The debug build's choice: the org, the environments and the one chosen. */
data class EnvConfig(
    var orgId: String? = null,
    var orgCode: String? = null,
    var environments: List<EnvItem> = emptyList(),
    var selectedIndex: Int = 0
)

/** The kind of build, as the build-info screen shows it. */
enum class BuildType(val displayName: String) { DEBUG("Debug"), RELEASE("Release") }

/**
 * The environment switcher of debug builds: the config is kept in a file of the app's own folder,
 * and starts from the org the app is built for.
 */
class Environment @Inject constructor(private val context: Context) {
    val configFileName = "env_config.json"
    val buildType: BuildType get() = if (isEnabled(context)) BuildType.DEBUG else BuildType.RELEASE
    private val file get() = File(context.filesDir, configFileName)

    /**
     * Only saveConfig replaces the object, though its var fields can be changed in place, as
     * EnvSelectionClickListener does with selectedIndex.
     */
    var config: EnvConfig = load()
        private set

    private fun load(): EnvConfig = try {
        if (file.exists()) Gson().fromJson(file.readText(), EnvConfig::class.java) else defaultConfig()
    } catch (e: Exception) {
        defaultConfig()
    }

    private fun defaultConfig() = EnvConfig(AppConfig.getOrgId(), AppConfig.getOrgCode())

    fun saveConfig(newConfig: EnvConfig) {
        // Memory is updated before the write, so if the write throws, the new config is still in
        // use but will not be there when a new Environment loads.
        config = newConfig
        file.writeText(Gson().toJson(newConfig))
    }

    /** Restores the built-in config: the file goes. */
    fun deleteConfig(): Boolean = !file.exists() || file.delete()

    override fun toString() = "Environment(${buildType.displayName}, $config)"

    companion object {
        /** Only a debuggable build has the switcher. */
        @JvmStatic
        fun isEnabled(context: Context): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

        @JvmStatic
        fun isEnabled(application: Application): Boolean = isEnabled(application as Context)
    }
}

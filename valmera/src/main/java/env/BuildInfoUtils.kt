/*
 * Only getVersionSuffix reads its BuildType argument, giving "-debug" for DEBUG and an empty
 * suffix for RELEASE; the other getters return "-" whatever build is passed.
 */
package env

/**
 * The build's stamp as the build-info screen shows it. The first commit holds no stamp of its
 * build (time, suffix, commit, builder), so each reads "-".
 */
object BuildInfoUtils {
    @JvmStatic fun getTimeStamp(buildType: BuildType): String = "-"
    @JvmStatic fun getVersionSuffix(buildType: BuildType): String = if (buildType == BuildType.DEBUG) "-debug" else ""
    @JvmStatic fun getSha1(buildType: BuildType): String = "-"
    @JvmStatic fun getBuildAt(buildType: BuildType): String = "-"
    @JvmStatic fun getUserId(buildType: BuildType): String = "-"
}

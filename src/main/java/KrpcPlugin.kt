/*
 * Applies the Wire Gradle plugin, points a custom Wire target at the client schema handler writing
 * under the build directory's generated folder, and adds the runtime library to the multiplatform
 * common source set.
 */
import com.squareup.wire.gradle.WireExtension
import com.squareup.wire.gradle.WirePlugin
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.kotlin.dsl.configure
import org.jetbrains.kotlin.gradle.dsl.KotlinMultiplatformExtension
import org.szkug.krpc.plugin.KrpcSchemaHandlerFactory

@Suppress("UNCHECKED_CAST")
class KrpcPlugin : Plugin<Project> {
    override fun apply(target: Project) {
        // Wire must be applied first so that the WireExtension configured in configExtension is
        // registered.
        configPlugin(target)
        configExtension(target)
    }

    private fun configPlugin(project: Project) {
        project.pluginManager.apply(WirePlugin::class.java)
    }

    private fun configExtension(project: Project) {
        project.extensions.configure<WireExtension> {
            custom {
                schemaHandlerFactory = KrpcSchemaHandlerFactory.client()
                out = "${project.layout.buildDirectory.asFile.get()}/generated"
            }

        }
        project.extensions.configure<KotlinMultiplatformExtension> {
            // Both properties must be set, because a missing one makes the as String cast throw
            // during apply.
            val lastRuntimeVersion = project.properties["publish.versions.runtime"] as String
            val publishGroup = project.properties["publish.group"] as String
            sourceSets.commonMain.dependencies {
                implementation("$publishGroup:runtime:$lastRuntimeVersion")
            }
        }
    }

}

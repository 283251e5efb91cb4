/*
 * Exercises the plugin on an in-memory Gradle project: with Kotlin Multiplatform applied it must
 * add a runtime dependency and generate Kotlin from a proto, and without it applying must fail.
 */
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.testfixtures.ProjectBuilder
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class KrpcPluginTest {
    @Test
    fun addsRuntimeAndGeneratesClients() = with(ProjectBuilder.builder().build() as ProjectInternal) {
        mkdir("src/commonMain/proto").resolve("a.proto").writeText("message M {} service S { rpc Call(M) returns (M); }")
        extensions.extraProperties["publish.group"] = "g"
        extensions.extraProperties["publish.versions.runtime"] = "1"
        pluginManager.apply("org.jetbrains.kotlin.multiplatform")
        pluginManager.apply("org.szkug.krpc")
        // ProjectBuilder does not evaluate the project, so afterEvaluate callbacks are fired by
        // hand before the dependency is read.
        projectEvaluationBroadcaster.afterEvaluate(this, state)
        val runtime = configurations.getByName("commonMainImplementation").dependencies.single()
        assertEquals("g:runtime:1", runtime.run { "$group:$name:$version" })
        // Runs the task's actions directly rather than through Gradle's task executor.
        tasks.getByName("generateCommonMainProtos").run { actions.forEach { it.execute(this) } }
        // One message and one service are expected to yield three files: the message class plus
        // two client files.
        assertEquals(setOf("M.kt", "SClient.kt", "GrpcSClient.kt"), fileTree("build/generated").map { it.name }.toSet())
    }

    @Test
    fun needsMultiplatform() {
        assertThrows(Exception::class.java) { ProjectBuilder.builder().build().pluginManager.apply("org.szkug.krpc") }
    }
}

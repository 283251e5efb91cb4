// Stand-in for Gradle's Kotlin DSL, not served here: the configure KrpcPlugin calls.
package org.gradle.kotlin.dsl

import org.gradle.api.plugins.ExtensionContainer

inline fun <reified T : Any> ExtensionContainer.configure(noinline action: T.() -> Unit) = configure(T::class.java, action)

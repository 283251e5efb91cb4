/*
 * Builds a Wire schema handler by delegating to KotlinTarget with the given include and exclude
 * patterns, exclusive flag and output directory.
 */
package org.szkug.krpc.plugin

import com.squareup.wire.schema.KotlinTarget
import com.squareup.wire.schema.SchemaHandler

class KrpcSchemaHandlerFactory : SchemaHandler.Factory {
    /**
     * The options map is not passed on, so it has no effect on the generated code.
     */
    override fun create(
        includes: List<String>, excludes: List<String>, exclusive: Boolean, outDirectory: String, options: Map<String, String>
    ): SchemaHandler = KotlinTarget(includes, excludes, exclusive, outDirectory).newHandler()

    companion object {
        fun client() = KrpcSchemaHandlerFactory()
    }
}

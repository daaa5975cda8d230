/* Stand-in for an obfuscated support-annotations type that Res.java carries (not served). */
package android.support.annotation; public @interface u {}

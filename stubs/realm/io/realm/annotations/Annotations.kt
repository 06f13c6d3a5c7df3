/* Stand-in for realm-java's annotations (see io.realm.Realm in stubs/). */
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey

annotation class RealmClass

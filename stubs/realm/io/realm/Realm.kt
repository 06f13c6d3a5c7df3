/*
 * Stand-in for realm-java (io.realm): the real library needs its Gradle bytecode transformer and
 * Android-only native libraries, so it cannot run on the JVM. One in-memory store for the process,
 * with only the members this project calls; an object replaces the one with its @PrimaryKey.
 */
package io.realm

import android.content.Context
import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field

abstract class RealmObject

class Realm private constructor() {

    companion object {
        private val store = HashMap<Class<*>, LinkedHashMap<Any?, Any>>()

        @JvmStatic
        fun init(context: Context) {
        }

        @JvmStatic
        fun getDefaultInstance() = Realm()
    }

    fun executeTransaction(transaction: (Realm) -> Unit) = synchronized(store) { transaction(this) }

    fun insertOrUpdate(realmObject: RealmObject) = synchronized(store) {
        val key = fields(realmObject.javaClass).first { it.isAnnotationPresent(PrimaryKey::class.java) }.get(realmObject)
        store.getOrPut(realmObject.javaClass) { LinkedHashMap() }[key] = realmObject
    }

    fun <E : RealmObject> where(clazz: Class<E>) =
        RealmQuery(synchronized(store) { store[clazz]?.values.orEmpty().map(clazz::cast) })

    fun close() {
    }
}

class RealmQuery<E : Any>(private val items: List<E>) {

    fun equalTo(fieldName: String, value: String?) =
        RealmQuery(items.filter { item -> fields(item.javaClass).first { it.name == fieldName }.get(item) == value })

    fun findAll(): List<E> = items
}

private fun fields(clazz: Class<*>): Sequence<Field> = generateSequence<Class<*>>(clazz) { it.superclass }
    .flatMap { it.declaredFields.asSequence() }
    .onEach { it.isAccessible = true }

/*
 * Username, password and stay-connected choice, all fixed at construction.
 */
package telrivio.android.model

class User(val username: String,
           val password: String,
           val stayConnected: Boolean)

/*
 * Contract to read a nullable stored User and to set it.
 */
package telrivio.android.model.repository

import telrivio.android.model.User

interface UserRepository {
    fun getUser(): User?
    fun setUser(user: User)
}

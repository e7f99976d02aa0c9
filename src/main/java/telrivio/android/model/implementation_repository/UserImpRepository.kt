/*
 * Persists the single current User as JSON under the key user. setUser overwrites it, and getUser
 * returns null until a user has been saved.
 */
package telrivio.android.model.implementation_repository

import android.content.SharedPreferences

import com.google.gson.Gson

import telrivio.android.model.User
import telrivio.android.model.repository.UserRepository

class UserImpRepository constructor(private val sharedPreferences: SharedPreferences, private val gson: Gson):UserRepository{

    override fun getUser(): User? {
        return sharedPreferences.getString("user", null)?.let{
            gson.fromJson(it, User::class.java)
        }
    }

    override fun setUser(user: User) {
        sharedPreferences.edit().putString("user",gson.toJson(user)).apply()
    }
}

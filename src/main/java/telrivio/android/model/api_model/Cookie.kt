/*
 * Name, value and domain of one cookie, compared by value.
 */
package telrivio.android.model.api_model

data class Cookie(
    val name: String,
    val value: String,
    val domain: String
)

/*
 * Maps numeric sport ids to drawable resource ids, filled once when the object is first accessed.
 */
package telrivio.android.notification

import telrivio.android.R

object SportResource
{
    // Ids with no entry, such as 7 or 16, give null on lookup; some ids share a drawable, for
    // example 5 and 11 both give beachvolley.
    private val sportImageMap = mutableMapOf<Int, Int>()

    init
    {
        sportImageMap[1] = R.drawable.tennis
        sportImageMap[2] = R.drawable.football
        sportImageMap[3] = R.drawable.basket
        sportImageMap[4] = R.drawable.beachtennis
        sportImageMap[5] = R.drawable.beachvolley
        sportImageMap[6] = R.drawable.volley
        sportImageMap[8] = R.drawable.gym
        sportImageMap[9] = R.drawable.padel
        sportImageMap[10] = R.drawable.squash
        sportImageMap[11] = R.drawable.beachvolley
        sportImageMap[12] = R.drawable.footvolley
        sportImageMap[13] = R.drawable.riding
        sportImageMap[14] = R.drawable.handball
        sportImageMap[15] = R.drawable.padel
        sportImageMap[19] = R.drawable.bowling
        sportImageMap[20] = R.drawable.baseball
        sportImageMap[27] = R.drawable.training
    }

    // Hands out the mutable map itself, so any change a caller makes is seen by every other
    // caller.
    val sportImage get() = sportImageMap

}

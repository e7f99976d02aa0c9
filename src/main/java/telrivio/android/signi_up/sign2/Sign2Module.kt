/*
 * Dagger module that provides the step-two presenter, built on the step-one Model interface.
 */
package telrivio.android.signi_up.sign2

import dagger.Module
import dagger.Provides

import telrivio.android.signi_up.sign1.SigniUp1MVP

@Module
class Sign2Module {

    @Provides
    fun sign2Present(model: SigniUp1MVP.Model): SigniUp2MVP.Presenter = SignUp2Presenter(model)
}

package net.jalvinex.wansviewplus.main.pet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.jalvinex.wansviewplus.databinding.FragmentPetBinding
import net.jalvinex.wansviewplus.main.application.WVFragment

/**
 * The pet tab's page (fragment_pet). HomeActivity creates it and selects it by the "pet" type.
 */
class PetFragment : WVFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentPetBinding.inflate(inflater, container, false).root
    }
}

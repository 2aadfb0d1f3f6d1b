/*
 * Inflates the light selection layout through view binding and returns its root for the fragment
 * to show. Once the view exists, it reads the single LED image view and pairModel's selectLight
 * resources.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.jalvinex.wansviewplus.databinding.FragmentSelectLightBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment

class SelectLightFragment : NavBaseFragment() {

    private lateinit var binding: FragmentSelectLightBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Kept in a lateinit field that onViewCreated reads after this assignment.
        binding = FragmentSelectLightBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivSingleLed = binding.ivSingleLed
        pairModel.addResources.selectLight
        // Always fails: the light image set is never available here.
        throw NullPointerException()
    }
}

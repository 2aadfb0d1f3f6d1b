/*
 * Shows the camera pairing step of the add-device flow: onCreateView inflates the layout into a
 * binding field, and onViewCreated then reads the device image view from that binding and the
 * cameraPair resource config from the inherited pairModel.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.jalvinex.wansviewplus.databinding.FragmentCameraPairBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import unnamed.CameraPairDialog

class CameraPairFragment : NavBaseFragment() {
    /**
     * Assigned in onCreateView, so it may only be read from onViewCreated onward.
     */
    private lateinit var binding: FragmentCameraPairBinding

    private fun showDialog() {

        context?.let {
            val dialog = CameraPairDialog(it)
            dialog.show()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container, so the layout's root is returned as the fragment's
        // view.
        binding = FragmentCameraPairBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivDeviceImage = binding.ivDeviceImage
        val pairResourceConfig = pairModel.addResources.cameraPair
        // Reaching this point always fails with a NullPointerException.
        throw NullPointerException()
    }
}

/*
 * Shows the login screen: onCreate sets the lazily inflated ActivityLoginBinding root as the
 * content view, which is the binding's first use and so triggers inflation.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

import android.content.Intent
import android.os.Bundle
import com.dravelor.videorecorder.backup.restore.free.zp.BaseActivity
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.ActivityLoginBinding

class LoginActivity :BaseActivity(){

    companion object {
        /**
         * Returns a bare Intent with no target class or extras set.
         */
        fun getIntent(): Intent {
            return Intent()
        }
    }
    private val binding: ActivityLoginBinding by lazy {
        ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }


}

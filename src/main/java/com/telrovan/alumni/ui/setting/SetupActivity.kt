/*
 * Bodiless activity that the web bridge's setting call starts for a result.
 */
package com.telrovan.alumni.ui.setting

import androidx.appcompat.app.AppCompatActivity

class SetupActivity : AppCompatActivity()

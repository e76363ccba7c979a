package com.example.obs.player.ui.fragment.main

import androidx.fragment.app.Fragment
import com.example.obs.player.R

class LiveFragment : Fragment(R.layout.fragment_live)

package com.example.obs.player.ui.fragment.main

import androidx.fragment.app.Fragment
import com.example.obs.player.R

class GameFragment : Fragment(R.layout.fragment_game)

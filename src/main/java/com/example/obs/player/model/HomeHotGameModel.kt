package com.example.obs.player.model

class HomeHotGameModel

package com.quavaro.fjx

import androidx.activity.ComponentActivity

class MainActivity : ComponentActivity()

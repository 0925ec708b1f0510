package app.space.ui

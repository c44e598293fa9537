package com.qualeren.app.presentation.book.steps

// The steps presenter's analytics helper: it creates it lazily and calls no member on it.

class StepsAnalytics

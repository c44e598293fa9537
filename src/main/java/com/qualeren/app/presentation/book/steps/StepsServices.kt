package com.qualeren.app.presentation.book.steps

// The steps presenter's other helpers: it creates them lazily and calls no member on them.

class StepsHelper

class StepsLoader

class StepsDeleter

class StepsAnalytics

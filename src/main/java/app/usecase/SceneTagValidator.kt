package app.usecase

/** The scene tag list's name check; the list looks it up but asks it nothing yet. */
class SceneTagValidator

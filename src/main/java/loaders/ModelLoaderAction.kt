package loaders

/** An action the click listeners run before they close its dialog (ActionClickListener kind 17). */
typealias ModelLoaderAction = () -> Any?

package app.text

/** Decides a text's direction from its characters (first strong character, any RTL ...). */
interface TextDirectionAlgorithm

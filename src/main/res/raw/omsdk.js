// Placeholder for the Open Measurement script: the OM stand-in runs no script.

// Evaluated once by TemplateAnalysis when it is created, before any "{{ }}" expression.
// Shared helpers for template expressions go here; the framework itself needs none.
